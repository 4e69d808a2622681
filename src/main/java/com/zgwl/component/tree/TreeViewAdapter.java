/*
 * Shows a tree of TreeElement nodes as a flat list. Each call flattens the roots depth-first,
 * descending only into expanded nodes, and rows are indented by depth. Tapping a node with
 * children toggles it and collapses its siblings; tapping a leaf runs its listener.
 */
package com.zgwl.component.tree;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaVel.luzh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的树形菜单：点父节点展开/收起（同级只展开一个），点叶子执行其点击事件
 */
public class TreeViewAdapter extends BaseAdapter {

	protected Activity activity;
	protected int layout;
	protected ArrayList<TreeElement> rootList;

	public TreeViewAdapter(Activity activity, int layout, ArrayList<TreeElement> rootList) {
		this.activity = activity;
		this.layout = layout;
		this.rootList = rootList;
	}

	/** 当前显示的节点：根节点及已展开节点的子节点 */
	protected List<TreeElement> visible() {
		List<TreeElement> list = new ArrayList<TreeElement>();
		// For roots A (expanded, with children a1 and a2) and B, the result is A, a1, a2, B.
		// Children of a collapsed node stay hidden whatever their own flags say.
		addVisible(rootList, list);
		return list;
	}

	private void addVisible(List<TreeElement> nodes, List<TreeElement> list) {
		for (TreeElement e : nodes) {
			list.add(e);
			if (e.isExpanded()) {
				addVisible(e.getChildList(), list);
			}
		}
	}

	@Override
	public int getCount() {
		// The list is rebuilt on every count, item and view call, so the cost grows with the size
		// of the visible tree.
		return visible().size();
	}

	@Override
	public Object getItem(int position) {
		return visible().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TreeElement e = visible().get(position);
		// Inflates a new row each time. The layout may omit textView1 or menu_frist_ico, and a
		// missing view is then skipped.
		View vi = activity.getLayoutInflater().inflate(layout, null);
		// Indents 40 raw pixels per level, so a level-2 node starts 80 px in.
		vi.setPadding(e.getLevel() * 40, 0, 0, 0);
		TextView name = (TextView) vi.findViewById(R.id.textView1);
		if (name != null) {
			name.setText(e.getTitle());
		}
		ImageView ico = (ImageView) vi.findViewById(R.id.menu_frist_ico);
		if (ico != null && e.isHasChild()) {
			// Only nodes with children get an expand or collapse icon.
			ico.setImageResource(e.isExpanded() ? R.drawable.tree_space_y : R.drawable.tree_space_n);
		}
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (e.isHasChild()) {
					toggle(e);
				} else if (e.getListener() != null) {
					e.getListener().onClick(v);
				}
			}
		});
		return vi;
	}

	protected void toggle(TreeElement e) {
		// The new state is read before the siblings are cleared, because the node itself is one of
		// them.
		boolean expand = !e.isExpanded();
		// Roots use rootList as their sibling group.
		List<TreeElement> siblings = e.getParent() == null ? rootList : e.getParent().getChildList();
		for (TreeElement s : siblings) {
			// Only the flags at this level are reset. Expanded descendants of a collapsed sibling
			// keep their flags and reappear when that sibling is reopened.
			s.setExpanded(false);
		}
		e.setExpanded(expand);
		notifyDataSetChanged();
	}
}

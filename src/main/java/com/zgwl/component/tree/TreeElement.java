/*
 * A node of an in-memory tree shown by TreeViewAdapter. It holds an id, title, code, optional JSON
 * data and an optional click listener, and links to its parent and children. addChild sets the
 * back link and the depth, and expanded decides whether the node's children are listed.
 */
package com.zgwl.component.tree;

import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 树节点：编号、名称、代码、子节点、展开状态、叶子的点击事件
 */
public class TreeElement {

	private String id;
	private String title;
	private String code;
	private boolean hasChild;
	private boolean expanded;
	private View.OnClickListener listener;
	/** 根节点的序号（手风琴折叠） */
	private int position = -1;
	/**
	 * Depth from the root: 0 for any node never added as a child.
	 */
	private int level = 0;
	private TreeElement parent;
	/**
	 * getChildList returns this live list, so changes made through it affect the tree directly.
	 */
	private ArrayList<TreeElement> childList = new ArrayList<TreeElement>();
	private JSONObject data;

	public TreeElement(String id, String title, String code, boolean hasChild, boolean expanded, View.OnClickListener listener) {
		this.id = id;
		this.title = title;
		this.code = code;
		// hasChild may be true here before any child exists; addChild also sets it.
		this.hasChild = hasChild;
		this.expanded = expanded;
		this.listener = listener;
	}

	public TreeElement(String id, String title, String code, boolean hasChild, boolean expanded, View.OnClickListener listener, int position) {
		this(id, title, code, hasChild, expanded, listener);
		// position stays -1 when the six-argument constructor is used.
		this.position = position;
	}

	public void addChild(TreeElement child) {
		child.parent = this;
		// Depth is copied once from the parent when the child is added: root 0, child 1,
		// grandchild 2. Attaching a subtree to a new parent later does not update the deeper
		// nodes, so build the tree from the top down.
		child.level = level + 1;
		childList.add(child);
		hasChild = true;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public View.OnClickListener getListener() {
		return listener;
	}

	public int getPosition() {
		return position;
	}

	public int getLevel() {
		return level;
	}

	public TreeElement getParent() {
		return parent;
	}

	public ArrayList<TreeElement> getChildList() {
		return childList;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}
}

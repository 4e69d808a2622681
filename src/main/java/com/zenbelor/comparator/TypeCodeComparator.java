package com.zenbelor.comparator;

import com.zenbelor.bean.CmsBean;

import java.util.Comparator;

/**
 * 比较typeCode类</br>
 */
public class TypeCodeComparator implements Comparator<CmsBean> {

	@Override
	public int compare(CmsBean c1, CmsBean c2) {
		return c1.getTypecode().compareTo(c2.getTypecode());
	}

}

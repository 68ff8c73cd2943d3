/*
 * Orders ClientBean objects by ascending getDist value. Any other object type fails the cast with
 * a ClassCastException.
 */
package com.tordazo.util;

import com.tordazo.bean.client.ClientBean;

import java.util.Comparator;

/**
 * @ClassName SortByDist
 */
@SuppressWarnings("unchecked")
public class SortByDist implements Comparator{

	@Override
	public int compare(Object o1, Object o2) {
		ClientBean s1 = (ClientBean) o1;  
	    ClientBean s2 = (ClientBean) o2;  
	    if (s1.getDist()>s2.getDist())return 1;  
	    else if (s1.getDist()==s2.getDist())return 0;  
	    else return -1;  
	}

}

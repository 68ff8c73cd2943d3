/*
 * Compares ClientBean objects by ascending getDist() for sorting, so nearest clients come first;
 * any other element type throws ClassCastException at the cast.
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
		ClientBean firstClient = (ClientBean) o1;  
	    ClientBean secondClient = (ClientBean) o2;  
	    if (firstClient.getDist()>secondClient.getDist())return 1;  
	    else if (firstClient.getDist()==secondClient.getDist())return 0;  
	    else return -1;  
	}

}

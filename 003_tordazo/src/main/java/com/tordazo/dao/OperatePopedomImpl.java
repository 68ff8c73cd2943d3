/*
 * Implements the module checks by passing each call to the FileManageUtil singleton; it keeps no
 * state of its own.
 */
package com.tordazo.dao;

import com.tordazo.util.FileManageUtil;

import java.util.List;

public class OperatePopedomImpl implements OperatePopedom {
	
	public boolean isModule(String mid) {
		return FileManageUtil.getInstance().isModule(mid);
	}

	public List<String> getModuleList() {
		return FileManageUtil.getInstance().getModuleList();
	}

}

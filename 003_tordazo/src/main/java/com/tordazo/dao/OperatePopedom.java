/*
 * Interface to check a module id and list the modules.
 */
package com.tordazo.dao;

import java.util.List;

public interface OperatePopedom {
	public boolean isModule(String mid); //判断模块是否身份
	public List<String> getModuleList(); //获取所有的模块的信息
}

/*
 * Reads the module list from a file under WEB-INF, one module id per line, trimming each line and
 * skipping blank ones. A missing file gives an empty list, and a read error keeps the lines read
 * so far.
 */
package com.tordazo.util;

import com.tordazo.constant.IAAConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块清单：WEB-INF 下 config/iaamanage.iaades 中每行一个模块编号；文件不存在时清单为空
 */
public class FileManageUtil {
	private static final FileManageUtil INSTANCE = new FileManageUtil();

	public static FileManageUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Re-reads the file on every call; the id is trimmed, and null is never a module.
	 */
	public boolean isModule(String mid) {
		return mid != null && getModuleList().contains(mid.trim());
	}

	public List<String> getModuleList() {
		List<String> modules = new ArrayList<String>();
		File file = new File(FileUtil.getWEB_INFPath() + IAAConstant.MANAGE_FILENAME);
		if (file.exists()) {
			try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
				String line;
				while ((line = br.readLine()) != null) {
					if (!"".equals(line.trim())) {
						modules.add(line.trim());
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return modules;
	}
}

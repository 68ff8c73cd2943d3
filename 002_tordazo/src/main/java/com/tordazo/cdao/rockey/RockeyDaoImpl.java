/*
 * Reads the key text from license.iaa under the WEB-INF path and turns its decrypted content into
 * a RockeyinfoBean. getRockeybean calls getKeyPass first and hands the key to EnDecryptionUtils.
 * It then splits the decrypted string on semicolons into eleven bean fields and also stores the
 * bean on the request as rockeybean. Both methods report failure with an empty string or null
 * rather than an exception.
 */
package com.tordazo.cdao.rockey;

import com.tordazo.bean.rockey.RockeyinfoBean;
import com.tordazo.rockey.EnDecryptionUtils;
import com.tordazo.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class RockeyDaoImpl implements IRockeyDao {

	/**
	 * Returns the file's lines joined with no separator, or "" when the file is missing or empty;
	 * a read error is only printed, so whatever was read before it is still returned.
	 */
	public String getKeyPass(){
		String returnstr="";
		String fileName = "license.iaa";
		String path = FileUtil.getWEB_INFPath() + fileName;
		File file = new File(path);
		if (file.exists()){
			//读取授权文件
			StringBuffer buf = new StringBuffer();
			FileReader read;
			try {
				read = new FileReader(path);
				BufferedReader br = new BufferedReader(read);
				String row;
				while((row = br.readLine())!=null )
					buf.append(row);
			} catch (FileNotFoundException e3) {
				e3.printStackTrace();
			} catch (IOException e3) {
				e3.printStackTrace();
			}
			//返回密钥
			if (buf.toString().length() <= 0){
				System.out.println("------------license里没有密钥----------");
				returnstr = "";
			}else{
				returnstr = buf.toString();
			}
		}else{
			System.out.println("------------授权文件不存在----------");
			returnstr = "";
		}
		return returnstr;
	}
	
	public RockeyinfoBean getRockeybean(HttpServletRequest request){
			//创建加密解密操作类
		EnDecryptionUtils cryption = new EnDecryptionUtils();
		//锁内密钥返回类
		RockeyinfoBean bean = null;
		//取项目部署路径下的密钥
		String keyid = getKeyPass();
		if (!"".equals(keyid)){
			//锁内密钥进行操作解密处理
			cryption.setKeyStr(keyid);
			//读取锁内并解密对应的字符串
			String strkeys = cryption.readBySecurityKey(1024 , false);
			if (strkeys!=null && !"".equals(strkeys)){
				// Expects at least eleven semicolon-separated fields in a fixed order; fewer makes
				// the indexing below throw ArrayIndexOutOfBoundsException.
				String [] infos= strkeys.split(";");
					bean = new RockeyinfoBean();
					bean.setClientname(infos[0]);
					bean.setClientid(infos[1]);
					bean.setAgentsum(infos[2]);
					bean.setBacksum(infos[3]);
					bean.setMonitorsum(infos[4]);
					bean.setProject(infos[5]);
					bean.setAccreditdate(infos[6]);
					bean.setEaccreditdate(infos[7]);
					bean.setServerport(infos[8]);
					bean.setHdsno(infos[9]);
					bean.setStatus(infos[10]);
					request.setAttribute("rockeybean", bean);
			}else{
				System.out.println("------------密钥不正确----------");
				return null;
			}
		}else{
			return null;
		}
		return bean;
	}

}

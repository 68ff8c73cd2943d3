package com.tordazo.util;

import java.util.Date;
import java.util.Random;

import org.apache.commons.lang.RandomStringUtils;

public class RandomUtils {

	/**
	 * 生成流水号：14位日期+6位随机数
	 * @return
	 */
	public static String createStreamNo(){
		return getCurrDate_14()+random(6);		
	}
	
	/**
	 * 生成序列号 17位（年月日时分秒毫秒）+3位（随机数）
	 */
	public static String createTimeNo(){
		return getCurrDate_17()+random(3);		
	}
	
	/**
	 * 8位日期+len位随机数
	 * @param len
	 * @return
	 */
	public static String createTime8No(int len){
		return getCurrDate_8()+random(len);		
	}
	
	/**
	 * 返回m到n的随机数
	 * @param m
	 * @param n
	 * @return
	 */
	public static int random(int m,int n){
		//判断是否有负数
		int lowwer=m<0?-m:m;
		int upper=n<0?-n:n;
		//判断大小是否正确
		int tmp=0;//定义一个临时变量
		if(upper<lowwer){//如果大数小于小数 则交换两个之间的值
			tmp=upper;
			upper=lowwer;
			lowwer=tmp;
		}
		Random r =new Random();
		int seed=upper-lowwer+1;
		int res=r.nextInt(seed);
		return res+lowwer;
	}
	
	/**
	 * 生成number位长度的随机数
	 * @param number
	 * @return
	 */
	public static String random(int number){
		String str="0123456789";
		return RandomStringUtils.random(number, str);
	}
	
	/**
	 * 获取当前日期字符串 YYYYMMDD
	 * @return
	 */
	public static String getCurrDate_8(){
		return DateTs.dateToString(new Date(), "yyyyMMdd");
   }

	/**
	 * 获取当前日期+时间字符串 YYYYMMDDHHMMSS
	 * @return
	 */
	public static String getCurrDate_14(){
		return DateTs.dateToString(new Date(), "yyyyMMddHHmmss");
	}
	
	/**
	 * 获取当前日期+时间+毫秒字符串 YYYYMMDDHHMMSSSSS
	 * @return
	 */
	public static String getCurrDate_17(){
		return DateTs.dateToString(new Date(), "yyyyMMddHHmmssSSS");
	}
	
	public static void main(String[] args) {
		
		System.out.println(DateTs.dateToString(new Date(), "yyMMdd")+random(3));
	}
}

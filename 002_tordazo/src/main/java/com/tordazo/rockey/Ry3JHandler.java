/*
 * Forwards every device operation to one static IRY3 object. find counts devices for a vendor ID,
 * open and close bracket access, and the read and write methods move bytes at an offset that
 * defaults to 0. Callers follow the order main shows: find, then open, then the operations, then
 * close. SetNewVendorID and reset replace the vendorID field with the ID RY3_SetVendorID returns
 * for chSeed.
 */
package com.tordazo.rockey;

import RY3jni.CRY3;
import RY3jni.IRY3;

public class Ry3JHandler {
	private static IRY3 ry = new CRY3();
	private String vendorID = "00000000";
	private String devPin = "123456781234567812345678";
	private String chSeed = "000000";

	public String getChSeed() {
		return chSeed;
	}

	public void setChSeed(String chSeed) {
		this.chSeed = chSeed;
	}
	
	public String getDevPin() {
		return devPin;
	}

	private void setDevPin(String devPin) {
		this.devPin = devPin;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	
	public static void main(String []args){
		Ry3JHandler handler= new Ry3JHandler();
		handler.find("F71DE1EA");
		handler.open();
		System.out.println("HardID="+handler.getHardID());
		handler.reset();
		handler.close();
	}
	

	public Ry3JHandler() {
	}

	/**
	 * 根据种子码设置新制造商ID
	 */
	public void SetNewVendorID() {
		String tmpstr = this.getChSeed();
		System.out.println("种子码:" + tmpstr);
		char[] charPid = new char[8];
		int[] RemainCount = new int[4];
		// The PIN is verified before the vendor ID is set; the seed count passed is fixed at 6
		// whatever the length of chSeed.
		ry.RY3_VerifyDevPin(this.getDevPin().toCharArray(),
				RemainCount);
		ry.RY3_SetVendorID(tmpstr.toCharArray(), 6, charPid);
		System.out.println("NewVendorID:" + String.valueOf(charPid));
		this.setVendorID(String.valueOf(charPid));
	}

	/**
	 * 功能描述: 判断指定制造商的数据密钥是否存在
	 * 
	 * @param chPid
	 *            制造商ID, 不区分大小写, 可由用户自定义
	 * @return 找到的数据密钥数量
	 */
	public int find(String chPid) {
		int[] Count = new int[4];
		ry.RY3_Find(chPid.toCharArray(), Count);
		// Only the first of the four count slots is returned; 0 means no matching device was
		// found.
		return Count[0];
	}

	/**
	 * 打开数据密钥.
	 */
	public void open() {
		ry.RY3_Open(1);
	}

	/**
	 * 关闭数据密钥.
	 */
	public void close() {
		ry.RY3_Close(true);
	}

	/**
	 * 读取产品序列号
	 * 
	 * @return
	 */
	public String getHardID() {
		String result = "";
		char[] charHardID = new char[16];
		ry.RY3_GetHardID(charHardID);
		result = String.valueOf(charHardID);
		return result;
	}

	/**
	 * 将字符串写到数据密钥
	 * 
	 * @param content
	 */
	public void write(String content) {
		byte[] tmpbuf = content.getBytes();
		ry.RY3_Write(0, tmpbuf, tmpbuf.length);
	}

	/**
	 * 从起始位置写一个byte数组到产品中
	 * @param data
	 */
	public void write(byte[] data) {
		ry.RY3_Write(0, data, data.length);
	}
	
	/**
	 * 从指定位置写一个byte数组到产品中
	 * @param position
	 * @param data
	 */
	public void write(int position, byte[] data) {
		ry.RY3_Write(position, data, data.length);
	}

	/**
	 * 根据长度从数据密钥中读取数据
	 * 
	 * @param len
	 * @return
	 */
	public String read(int len) {
		String result = "";
		byte[] tmpbuf = new byte[len];
		ry.RY3_Read(0, tmpbuf, len);
		// The whole len-byte buffer is decoded with the default charset, including any zero bytes
		// after the text.
		result = new String(tmpbuf);
		return result;
	}

	/**
	 * 根据长度从起始位置读取字节
	 * 
	 * @param len
	 * @return
	 */
	public byte[] readByByte(int len) {
		byte[] tmpbuf = new byte[len];
		ry.RY3_Read(0, tmpbuf, len);
		return tmpbuf;
	}
	
	/**
	 * 根据位置和长度读取
	 * @param position
	 * @param len
	 * @return
	 */
	public byte[] readByByte(int position,int len) {
		byte[] tmpbuf = new byte[len];
		ry.RY3_Read(position, tmpbuf, len);
		return tmpbuf;
	}

	/**
	 * 以种子码000000重置制造商ID，并将数据区清零
	 */
	public void reset() {
		// SetNewVendorID needs the device already found and opened, as in main; the zeroed bytes
		// cover offsets 0 to 1063, so the word at 1064 is untouched.
		setChSeed("000000");
		SetNewVendorID();
		byte[] tmpbuf = new byte[1064];
		for(int i =0;i<tmpbuf.length;i++){
			tmpbuf[i]=0;
		}
		ry.RY3_Write(0, tmpbuf, tmpbuf.length);
	}

}

/*
 * Stores content on a Ry3JHandler device using a fixed byte layout. Encrypted content starts at
 * offset 0, with its length at 1024. A state integer is at 1030, and a disk serial at 1034 has its
 * length at 1064. Each integer is four little-endian bytes, written by intToByte and read by
 * bytesToInt. Each method other than find builds its own handler, then calls find, open, the reads
 * or writes, and close. The vendor ID is static, so a value set by writeSecurityKey applies to
 * every instance.
 */
package com.tordazo.rockey;

public class EnDecryptionUtils {
	private static String vendorID = "F71DE1EA";//制造商ID
	/**
	 * Set by writeSecurityKey from the encryption handler, and passed to a new handler in
	 * readBySecurityKey; decryption needs it set on this instance first.
	 */
	private String keyStr;
	private byte[] key;
	private String keyContent;//密钥内容

	public String getKeyStr() {
		return keyStr;
	}

	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr;
	}

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public String getKeyContent() {
		return keyContent;
	}

	public void setKeyContent(String keyContent) {
		this.keyContent = keyContent;
	}

	public static String getVendorID() {
		return vendorID;
	}

	public static void setVendorID(String vendorID) {
		EnDecryptionUtils.vendorID = vendorID;
	}

	/**
	 * 密钥写入
	 * @param vendorID 密钥加密校验的vendorid 正常是F71DE1EA，可由用户自定义
	 * @param content 要写入的密钥内容
	 * @return 写入是否成功
	 */
	public boolean writeSecurityKey(String vendorID, String content) {
		try {
			EnDecryptionHandler edhand = new EnDecryptionHandler();
			Ry3JHandler handler = new Ry3JHandler();//密钥操作
			byte[] data = edhand.encryptByDES(content);
			handler.find(vendorID);
			handler.open();

			handler.write(data);
			// The length word at 1024 lets readBySecurityKey read back exactly data.length bytes,
			// so content at offset 0 must fit in the 1024 bytes before it.
			handler.write(1024, intToByte(data.length));
			handler.close();
			setKeyStr(edhand.getKeyStr());
			setKey(edhand.encryptByDES(edhand.getKeyStr()));
		} catch (Exception ex) {
			ex.printStackTrace();
			// Failure restores the shared default vendor ID and clears the content for every
			// instance; only success adopts the given ID for later calls.
			setVendorID("F71DE1EA");
			setKeyContent("");
			return false;
		}
		setVendorID(vendorID);
		setKeyContent(content);
		return true;
	}
	
	/**
	 * 读取密钥
	 * @param len 未记录长度时读取的长度
	 * @param raw 为true时不解密，返回空串
	 * @return 解密后的内容，异常时返回null
	 */
	public String readBySecurityKey(int len, boolean raw) {
		String result = "";//返回值
		byte[] data = (byte[]) null;
		try {
			Ry3JHandler handler = new Ry3JHandler();//密钥操作
			handler.find(getVendorID());
			handler.open();
			
			data = handler.readByByte(1024, 4);//检验加密后密钥长度，用来判断data的长度。
			int strlen = bytesToInt(data);
			// A stored length of 0, as after reset, falls back to the caller's len; a length word
			// {0x20,0,0,0} reads 32 bytes and ignores len.
			data = handler.readByByte(strlen == 0 ? len : strlen);
			//解密内容
			if (raw == false) {
				if (data != null) {
					EnDecryptionHandler edhand = new EnDecryptionHandler();
					edhand.setKeyStr(getKeyStr());
					result = edhand.decryptByDES(data);
				}
			}
			handler.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return result;
	}
	
	/**
	 * 写入状态位
	 * @param state 状态值
	 * @return 写入是否成功
	 */
	public boolean writeState(int state) {
		try {
			Ry3JHandler handler = new Ry3JHandler();//密钥操作
			handler.find(getVendorID());
			handler.open();
			handler.write(1030, intToByte(state));
			handler.close();
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
	
	/**
	 * 获取状态位
	 * @return -1: 读取异常
	 */
	public int getState() {
		// -1 is both the failure value and a storable state, so a stored -1 looks the same as an
		// error.
		int state = -1;//默认-1返回
		
		byte[] data = (byte[]) null;
		try {
			Ry3JHandler handler = new Ry3JHandler();//密钥操作
			handler.find(getVendorID());
			handler.open();
			
			data = handler.readByByte(1030, 4);
			state = bytesToInt(data);
			handler.close();
		} catch (Exception ex) {
			return -1;
		}
		return state;
	}
	
	/**
	 * 密钥写入磁盘序列号
	 * @param diskSerialNo
	 */
	public boolean writeDiskSerialNo(String diskSerialNo){
		try {
			Ry3JHandler handler = new Ry3JHandler();//密钥操作
			handler.find(getVendorID());
			handler.open();
			
			// Encoding and decoding both use the platform default charset; the bytes at 1034 have
			// 30 bytes before the length word at 1064.
			byte[] data = diskSerialNo.getBytes();
			handler.write(1034, data);
			handler.write(1064, intToByte(data.length));
			handler.close();
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * 获取密钥磁盘序列号
	 * @return 序列号，异常时返回null
	 */
	public String getDiskSerialNo(){
		String result = "";//返回值
		byte[] data = (byte[]) null;
		try {
			Ry3JHandler handler = new Ry3JHandler();//密钥操作
			handler.find(getVendorID());
			handler.open();
			
			data = handler.readByByte(1064, 4);//读取序列号长度
			int strlen = bytesToInt(data);
			data = handler.readByByte(1034, strlen);
			result = new String(data);
			handler.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return result;
	}
	
	/**
	 * 判断密钥是否存在
	 * 默认vendorid: F71DE1EA
	 * @return
	 */
	public boolean find(){
		
		try {
			Ry3JHandler handler = new Ry3JHandler();
			int count = handler.find(getVendorID());
			if(count<=0){
				return false;
			}else{
				return true;
			}
		} catch (Exception ex) {
			return false;
		}
	}
	/**
	 * 获取密钥硬件ID
	 * @return
	 */
	public String getHardID(){
		Ry3JHandler handler = new Ry3JHandler();
		handler.find(getVendorID());
		handler.open();
		String hardid=handler.getHardID();
		handler.close();
		return hardid;
	}
	
	/**
	 * 重置密钥
	 * @return
	 */
	public boolean reset(){
		try {
			Ry3JHandler handler = new Ry3JHandler();
			handler.find(getVendorID());
			handler.open();
			handler.reset();
			handler.close();
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
	
	/**
	 * 将byte数组(low-->high)转int
	 * @param bytes
	 * @return
	 */
	public static int bytesToInt(byte[] bytes) {
		// Little-endian: {0x10,0x02,0,0} gives 0x10 | 0x0200 = 528; masking stops negative bytes
		// sign-extending, and at least four elements are needed.
		int num = bytes[0] & 0xFF;
		num |= ((bytes[1] << 8) & 0xFF00);
		num |= ((bytes[2] << 16) & 0xFF0000);
		num |= ((bytes[3] << 24) & 0xFF000000);
		return num;
	}
	
	/**
	 * 将int转为byte数组(low-->high)
	 * @param value
	 * @return
	 */
	public byte[] intToByte(int value) {
		byte[] bytes = new byte[4];

		bytes[0] = (byte) (0xFF & value);
		bytes[1] = (byte) ((0xFF00 & value) >> 8);
		bytes[2] = (byte) ((0xFF0000 & value) >> 16);
		bytes[3] = (byte) ((0xFF000000 & value) >> 24);
		return bytes;
	}
	
}

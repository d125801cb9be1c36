/*
 * Builds the app side of the MD5 check described below. mixRandomCoordinate draws six random
 * indices and adds a per-position offset from mixElems. Once setMixArr stores the mixed bytes,
 * getAppMd5 subtracts the offsets, maps the first three indices through s1 and the rest through
 * s2, and hashes the six-character string with MD5For32.
 */
package com.bradario.Multimeter.model.encrypt;

import java.security.SecureRandom;

/**
 * 使用MD5做安全加密(应用端)
 * 加密步骤：
 * 1)app生成随机的混淆坐标,-->msg1
 * 2)app将此坐标下的md5值,-->msg1
 * 3)终端接收到msg1信息后，读取为混淆坐标, -->num[6]
 * 4)终端根据所给混淆坐标,求得原坐标,-->index[6]
 * 5)根据特征字符串和原坐标，计算出md5值-->m[16]
 * 6)终端将m[16]md5,发送给app-->msg2
 * 7)app 和终端，都可以更具以上步骤独立计算出md5值
 * 8)将两个md5值做比较：
 * 			-->a:unconnected 
 * 			-->b:success
 * 			-->c:fault!
 *
 */


public class UseMd5 {

	/**混淆坐标*/
	private byte [] mixArr;

	/**
	 * 替换字符数组，36个
	 */
	private char[] s1 = {
			'z', 'y', 'x', '0',
			'w', 'v', '1', 'u',
			't', 's', '2', 'r',
			'q', '3', 'p', 'o',
			'n', '4', 'm', 'l',
			'5', 'k', 'j', 'i',
			'6', 'h', 'g', '7',
			'f', 'e', 'd', '8',
			'c', 'b', '9', 'a',
	};

	/**
	 * 替换字符数组，36个
	 */
	private char[] s2 = {
			'a', 'b', '9', 'c',
			'd', 'e', '8', 'f',
			'g', '7', 'h', 'i',
			'j', '6', 'k', 'l',
			'5', 'm', 'n', 'o',
			'4', 'p', 'q', '3',
			'r', 's', 't', '2',
			'u', 'v', '1', 'w',
			'x', 'y', '0', 'z',
	};
	
	/**
	 * 混淆坐标数组，6个
	 */
	private int[] mixElems = new int[]{
			200,100,50,20,10,5};
	
	private final int num=6; // 混淆坐标的个数，与 mixElems 的数组长度一致
	
	private final String TAG="UseMd5## ";
	private final boolean debug=false;
	
	/** app 端 md5值 */
	private String appMd5;
	
	private void MSG_DEBUG(String msg) {
		if (debug) {
			System.out.println("[ " + TAG + " ]" + msg);
		}
	}
	
	
	private void MSG_SYSOUT(String msg) {
		if (debug) {
			System.out.println(TAG + " :: " + msg);
		}
	}
	
	private byte [] getRandomCoordinate(){ // 提供一个随机坐标
		byte [] idxArr = new byte [num];
		SecureRandom r = new SecureRandom();
		for(int i=0 ; i<num ; i++){
			// nextInt(36) keeps every index within 0..35, inside both 36-entry tables.
			idxArr[i] = (byte)r.nextInt(36);
			MSG_SYSOUT("RandomCoord: "+idxArr[i]);
		}
		return idxArr;
	}

	private byte [] mixCoordinate(byte [] arr){ // 混淆坐标
		byte [] arr2 = new byte[arr.length];
		for(int i=0;i<num;i++){
			// The sum is cut to a byte and may wrap: index 30 plus 200 is 230, which is stored as
			// -26.
			arr2[i] = (byte) (arr[i] + mixElems[i]);
			MSG_SYSOUT("mixCoord: "+ arr[i]);
		}
		return arr2;
	}

	private byte [] recoverCoordinate(byte [] arr){ // 还原坐标
		byte [] arr2 = new byte[arr.length];
		for(int i=0;i<num;i++){
			// Subtraction undoes the wrap: -26 minus 200 is -226, and the byte cast gives 30
			// again. Bytes not made by mixCoordinate can recover to a negative or too-large index,
			// which pickoutValue rejects with ArrayIndexOutOfBoundsException; an array shorter
			// than num fails here too.
			arr2[i] = (byte) (arr[i] - mixElems[i]);
			MSG_SYSOUT("orignalCoord: "+ arr[i]);
		}
		return arr2;
	}

	private String pickoutValue (final byte [] coordinate){ // 取出值
		StringBuilder code = new StringBuilder();
		for(int i=0;i<coordinate.length;i++){
			int tmp = coordinate[i];
			if(i<3){
				MSG_SYSOUT("idx:" + tmp + ",s1:" + s1[tmp]);
				code.append(s1[tmp]);
			}else {
				MSG_SYSOUT("idx:" + tmp +",s2:" + s2[tmp]);
				code.append(s2[tmp]);
			}
			
		}
		return code.toString();
	}
	
	/** MD5加密 */
	private String encryptbyMD5 (byte [] coordinate){
		String value = pickoutValue(coordinate);
		MSG_DEBUG("value:\t"+value);
		String encryptCode = MD5For32.GetMD5CodeToUpper(value);
		MSG_DEBUG("Md5Value:" + encryptCode);
		return encryptCode;
	}
	
	/** 混淆坐标 */
	public byte [] mixRandomCoordinate(){
		return mixCoordinate(getRandomCoordinate());
	}

	public byte[] getMixArr() {
		return mixArr;
	}


	public void setMixArr(byte[] mixArr) {
		this.mixArr = mixArr;
	}
	
	
	/** 返回 app md5值 */
	public String getAppMd5(){
		// mixArr must be set first; while it is still null, recoverCoordinate throws
		// NullPointerException at arr.length.
		byte [] arr = recoverCoordinate(mixArr); // 获取原始坐标
		appMd5 = encryptbyMD5(arr); // md5
		return appMd5;
	}

	public static void main(String[] args) {
		UseMd5 umd5 = new UseMd5();
		byte [] orgCd = umd5.getRandomCoordinate();
		umd5.encryptbyMD5(orgCd);
		umd5.mixCoordinate(orgCd);
	}
}

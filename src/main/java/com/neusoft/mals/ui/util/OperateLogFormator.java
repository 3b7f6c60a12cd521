/*
 * Appends " name=value " to the caller's buffer and returns that buffer, allowing chained calls.
 */
package com.neusoft.mals.ui.util;

/**
 * 操作日志信息 处理
 *
 */
public final class OperateLogFormator {
	private OperateLogFormator(){}  	
	public static  StringBuffer format(final StringBuffer sb,final String name,final Object value){
		sb.append(" ").append(name).append("=").append(value).append(" ");
		return sb;
	}

}

package com.solnoro.sdk.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 文件与文本工具
 */
public class FileUtils {

	/** 异常的完整堆栈（含cause）转为文本 */
	public static String getStackTraceString(Throwable tr) {
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		tr.printStackTrace(printer);
		printer.flush();
		return writer.toString();
	}
}

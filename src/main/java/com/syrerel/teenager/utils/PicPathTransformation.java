/*
 * Turns a server path into a full image address by putting HOST in front and adding the slash when
 * it is missing. A path starting with "http", which includes https, passes through unchanged.
 */
package com.syrerel.teenager.utils;

/**
 * 图片路径转换：服务器给出的相对路径补全为图片服务器的完整地址
 */
public class PicPathTransformation {

    private static final String HOST = "http://files.example";

    /**
     * "/a.png" 与 "a.png" 都转为 HOST + "/a.png"；已是 http 地址的原样返回；空值或单个字符返回 ""
     */
    public static String pathTransformation(String path) {
        if (path == null || path.length() <= 1) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        if (path.startsWith("/")) {
            return HOST + path;
        }
        return HOST + "/" + path;
    }
}

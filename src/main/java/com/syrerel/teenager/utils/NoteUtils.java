/*
 * parseToNote splits content at every newline into one NoteItem per line, and parseToString joins
 * the items' contents back with newlines, so a round trip keeps the text.
 */
package com.syrerel.teenager.utils;

import com.syrerel.teenager.bean.NoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记内容与段落的互转：内容按换行分为段落，每段一个 NoteItem
 */
public class NoteUtils {

    /**
     * "第一段\n第二段" 分为两段；空内容得到一个空段落，便于编辑
     */
    public static List<NoteItem> parseToNote(String content) {
        List<NoteItem> list = new ArrayList<>();
        if (content == null) {
            content = "";
        }
        // The limit -1 keeps trailing empty strings: "a\n" gives two paragraphs and "" gives one.
        // Without it, trailing blank lines would be lost.
        for (String line : content.split("\n", -1)) {
            list.add(new NoteItem(line));
        }
        return list;
    }

    /**
     * 各段落按顺序以换行连接，是 parseToNote 的逆过程
     */
    public static String parseToString(List<NoteItem> list) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append("\n");
            }
            String content = list.get(i).getContent();
            builder.append(content == null ? "" : content);
        }
        return builder.toString();
    }
}

/*
 * Converts a string to lowercase, toneless pinyin with pinyin4j, one character at a time, and
 * keeps any other character unchanged. For a character with several readings only the first one
 * returned is used, and syllables are joined with no separator, so two Chinese characters followed
 * by "A" give two syllables followed by "A".
 */
package com.bellalor.jiaoyijie.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HanziTOPinyin {
    public static String toPinYin(String zhongwen) {
        // 创建汉语拼音处理类
        HanyuPinyinOutputFormat hanyuPinyin = new HanyuPinyinOutputFormat();
        // 输出设置，设置成为小写
        hanyuPinyin.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 设置输出不带音标，声调（数字）
        hanyuPinyin.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 设置ü以Unicode字符输出
        hanyuPinyin.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

        // 把所有的汉字变成拼音，存放到buffer中
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < zhongwen.length(); i++) {
            // 提取每个汉字
            char word = zhongwen.charAt(i);

            try {
                String[] pinyinArray;

                // 如果是汉字，则转换
                if (word >= 0x4E00 && word <= 0x9FA5) {
                    pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word,
                            hanyuPinyin);
                    // pinyin4j can return null for a character it has no reading for, so the
                    // character itself is used instead and output is never lost.
                    if (pinyinArray == null || pinyinArray.length == 0) {
                        pinyinArray = new String[]{String.valueOf(word)};
                    }
                } else {
                    // 如果不是汉字，则不转换
                    pinyinArray = new String[]{String.valueOf(word)};
                }

                // Only the first reading is taken, so a polyphonic character always yields that
                // single reading whatever its context.
                buffer.append(pinyinArray[0]);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a bad format combination nothing is appended for this character and the loop
                // goes on with the next one.
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }
}

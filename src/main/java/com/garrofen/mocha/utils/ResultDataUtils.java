/*
 * Flattens a reply's segments into display entries. Text-bearing segments (types 0, 1 and 4) merge
 * into one running text entry, while types 2 and 3 stay as separate entries. flattenReplyData
 * starts the list with any old content, feeds each segment through appendReplyData, and writes the
 * new list back into the wrapper. replaceAtUsers rewrites "(@uid)" markers to "@name" through
 * findUserName.
 */
package com.garrofen.mocha.utils;

import android.text.TextUtils;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;
import com.garrofen.mocha.web.resultprocess.IDataListWrapper;

import java.util.ArrayList;
import java.util.List;

public class ResultDataUtils {

    /**
     * Supported types are 0 through 4 inclusive.
     */
    public static boolean isSupportedDataType(int dataType) {
        switch (dataType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    public static void appendReplyData(List<AtUserInfoModel> atUserList,
                                       ReplyDataModel segData, List<ReplyDataModel> result) {
        // A segment's own content text is merged first, whatever its type, before any
        // type-specific handling.
        if (!TextUtils.isEmpty(segData.content)) {
            ReplyDataModel lastData = ListUtils.getLast(result);
            // Merging into a trailing text entry: "ab" followed by "cd" becomes the single entry
            // "abcd".
            if (lastData != null && lastData.dataType == 0) {
                lastData.setFilterATContent(lastData.content + segData.content, atUserList);
            } else {
                ReplyDataModel textData = new ReplyDataModel();
                textData.setDataType(0);
                textData.setFilterATContent(segData.content, atUserList);

                result.add(textData);
            }
        }

        // Type 0 has no case because its text was already handled above.
        switch (segData.dataType) {
            case 1:
                if (segData.dataProduct != null) {
                    ReplyDataModel lastData = ListUtils.getLast(result);
                    if (lastData != null && lastData.dataType == 0) {
                        // A product is shown as its name wrapped in #, appended to the running
                        // text.
                        lastData.setFilterATContent(new StringBuilder(lastData.content)
                                .append("#").append(segData.dataProduct.productName).append("#")
                                .toString(), atUserList);
                    } else {
                        ReplyDataModel textData = new ReplyDataModel();
                        textData.setFilterATContent("#" + segData.dataProduct.productName + "#", atUserList);
                        result.add(textData);
                    }
                }
                break;
            case 2:
                // Types 2 and 3 are added as the same objects, so text that follows starts a new
                // text entry.
                result.add(segData);
                break;
            case 3:
                result.add(segData);
                break;
            case 4:
                if (segData.dataOutsideVideo != null) {
                    ReplyDataModel lastData = ListUtils.getLast(result);
                    if (lastData != null && lastData.dataType == 0) {
                        lastData.setFilterATContent(new StringBuilder(lastData.content)
                                .append(segData.dataOutsideVideo.videoPageURL).toString(), atUserList);
                    } else {
                        ReplyDataModel textData = new ReplyDataModel();
                        textData.setFilterATContent(segData.dataOutsideVideo.videoPageURL, atUserList);
                        result.add(textData);
                    }
                }
                break;
        }
    }

    // flatten the reply data
    public static IDataListWrapper flattenReplyData(IDataListWrapper fragmentData) {
        ArrayList<ReplyDataModel> dataList = new ArrayList<ReplyDataModel>();

        // Old content goes first, so the first text segment can merge into it.
        addOldContent(fragmentData, dataList);

        if (!ListUtils.isEmpty(fragmentData.getDataList())) {
            for (ReplyDataModel segData : fragmentData.getDataList()) {
                if (isSupportedDataType(segData.dataType)) {
                    appendReplyData(fragmentData.getATUserList(), segData, dataList);
                } else {
                    // Stops at the first unsupported type, dropping it and everything after it:
                    // types [0, 2, 7, 0] keep only the first two segments.
                    break;
                }
            }

            // The wrapper's list is replaced in both branches, and the same wrapper is returned.
            fragmentData.setDataList(dataList);

            return fragmentData;
        }

        fragmentData.setDataList(dataList);
        return fragmentData;
    }

    public static void addOldContent(IDataListWrapper fragmentData, List<ReplyDataModel> dataList) {
        String oldConent = fragmentData.getOldContent();
        if (!TextUtils.isEmpty(oldConent)) {
            ReplyDataModel oldTextData = new ReplyDataModel();
            oldTextData.setDataType(0);
            oldTextData.setFilterATContent(oldConent, fragmentData.getATUserList());

            dataList.add(oldTextData);
        }
    }

    /***
     * Replace "(@123)" in special fields to at_user_name
     * @param content 字符串
     * @param ats at的人的列表
     * @return 返回处理好的字符串
     */
    public static String replaceAtUsers(String content, List<AtUserInfoModel> ats) {
        // Content is returned unchanged when it is empty or there are no at users.
        if (!TextUtils.isEmpty(content)&&!ListUtils.isEmpty(ats)){
            StringBuilder sb=new StringBuilder();
            int p= 0;
            int s = content.indexOf("(@", 0);
            int t=content.indexOf(")", s);
            int total=0;
            String user=null;
            // s marks the next "(@" and t the first ")" after it; the loop ends once no "(@"
            // remains.
            while (s >= 0&&t>s){
                sb.append(content.substring(p,s));

                user=content.substring(s+2,t);

                // t now points just past ")", where copying resumes after a replacement.
                t++;
                total=ParseUtils.parseInt(user);
                user=findUserName(total,ats);
                // With uid 12 named Ann, "hi (@12) x" becomes "hi @Ann x". If no name is found or
                // the id is not positive, only "(@" is copied and scanning resumes after it, so
                // the digits and ")" are kept as plain text.
                if (total > 0&&!TextUtils.isEmpty(user)){
                    sb.append("@");
                    sb.append(user);
                } else {
                    s=s+2;
                    t=s;
                    sb.append("(@");
                }

                p=t;
                s = content.indexOf("(@", t);
                t=content.indexOf(")", s);
            }
            sb.append(content.substring(p,content.length()));
            return sb.toString();
        }
        return content;
    }

    /**
     * Returns the name of the first entry whose uid equals total, or null when ats is null or
     * nothing matches.
     */
    public static String findUserName(int total, List<AtUserInfoModel> ats) {
        if (ats != null) {
            for (AtUserInfoModel at : ats) {
                if (total == at.uid) {
                    return at.name;
                }
            }
        }

        return null;
    }
}

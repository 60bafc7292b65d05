/*
 * Maps a server response code to a success flag and a description taken from Constant, and returns
 * both, with the code, in a fresh StatusResult. ApiException uses the description as its message.
 */
package com.cyridor.xiaoguanjia.model.http;

import com.cyridor.xiaoguanjia.application.Constant;

public class StatusUtil {
    /**
     * Only the success code sets isSuccess. A code that matches no case yields isSuccess false and
     * an empty desc, which ApiException replaces with the raw code. A null code makes the String
     * switch throw NullPointerException.
     */
    public static StatusUtil.StatusResult judgeStatus(String code) {
        StatusUtil.StatusResult result = new StatusUtil.StatusResult();
        boolean isSuccess = false;
        String desc = "";
        // Case labels must be compile-time constants, so each Constant code has to be a static
        // final String, and two codes with equal values would not compile.
        switch (code) {
            case Constant.RESPONSE_CODE_SUCCESS://200成功
                isSuccess = true;
                desc = Constant.RESPONSE_DESC_SUCCESS;
                break;
            case Constant.RESPONSE_CODE_FAILURE_LOGIN:
                desc = Constant.RESPONSE_DESC_FAILURE_LOGIN;
                break;
            case Constant.RESPONSE_CODE_FAILURE_TOKEN:
                desc = Constant.RESPONSE_DESC_FAILURE_TOKEN;
                break;
            case Constant.RESPONSE_CODE_FAILURE_VERIFY_PHONE_REPEAT:
                desc = Constant.RESPONSE_DESC_FAILURE_VERIFY_PHONE_REPEAT;
                break;

            case Constant.RESPONSE_CODE_FAILURE_VERIFY_PHONE_TOO_OFTEN:
                desc = Constant.RESPONSE_DESC_FAILURE_VERIFY_PHONE_TOO_OFTEN;
                break;
            case Constant.RESPONSE_CODE_FAILURE_VERIFY_CODE_INCORRECT:
                desc = Constant.RESPONSE_DESC_FAILURE_VERIFY_CODE_INCORRECT;
                break;
            case Constant.RESPONSE_CODE_FAILURE_VERIFY_CODE_NOT_EXIST:
                desc = Constant.RESPONSE_DESC_FAILURE_VERIFY_CODE_NOT_EXIST;
                break;
            case Constant.RESPONSE_CODE_FAILURE_REGISTER_NAME_REPEAT:
                desc = Constant.RESPONSE_DESC_FAILURE_REGISTER_NAME_REPEAT;
                break;
            case Constant.RESPONSE_CODE_FAILURE_REGISTER_UNKNOWN:
                desc = Constant.RESPONSE_DESC_FAILURE_REGISTER_UNKNOWN;
                break;
            case Constant.RESPONSE_CODE_FAILURE_SEND_NOTICE_TITLE_REPEAT:
                desc = Constant.RESPONSE_DESC_FAILURE_SEND_NOTICE_TITLE_REPEAT;
                break;
            case Constant.RESPONSE_CODE_FAILURE_SEND_NOTICE_COMPANY_NOT_EXIST:
                desc = Constant.RESPONSE_DESC_FAILURE_SEND_NOTICE_COMPANY_NOT_EXIST;
                break;
            case Constant.RESPONSE_CODE_FAILURE_SEND_NOTICE_USER_PHONE_NOT_EXIST:
                desc = Constant.RESPONSE_DESC_FAILURE_SEND_NOTICE_USER_PHONE_NOT_EXIST;
                break;
            case Constant.RESPONSE_CODE_FAILURE_INFO_EDIT_USERNAME_REPEAT:
                desc = Constant.RESPONSE_DESC_FAILURE_INFO_EDIT_USERNAME_REPEAT;
                break;


        }
         // Filled after the switch, so every path, matched or not, returns a result carrying the
         // input code.
         result.code = code;
         result.desc = desc;
         result.isSuccess = isSuccess;

        return result;
    }

    /**
     * Static, so judgeStatus can create it without a StatusUtil instance. Its public fields are
     * set directly and never validated.
     */
    public static class StatusResult {
         public boolean isSuccess;
         public String code;
         public String desc;
    }

}

/*
 * Unchecked exception whose message is StatusUtil's description of a status code; a code that
 * matches no case in judgeStatus becomes the message unchanged.
 */
package com.cyridor.xiaoguanjia.model.http;

/**
 * 自定义异常
  */

public class ApiException extends RuntimeException {
    public ApiException(String status) {
        super(getErrorDesc(status));
    }
    private static String getErrorDesc(String status){
        String error_desc = StatusUtil.judgeStatus(status).desc;
        if ("".equals(error_desc)){
            return status;
        }else {
            return error_desc;
        }
    }
}

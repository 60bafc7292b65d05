package com.cyridor.xiaoguanjia.model.http;

public class StatusUtil {
    public static StatusUtil.StatusResult judgeStatus(String code) {
        StatusUtil.StatusResult result = new StatusUtil.StatusResult();
        boolean isSuccess = false;
        String desc = "";
        switch (code) {
            case "200"://200成功
                isSuccess = true;
                desc="成功";
                break;
            case "201":
                desc = "账号或密码错误！";
                break;
            case "205":
                desc = "登陆过期，请重新登陆！";
                break;
            case "212":
                desc = "手机号码已注册！";
                break;

            case "416":
                desc = "该手机号码验证次数已达上限！";
                break;
            case "413":
                desc = "验证码错误！";
                break;
            case "404":
                desc = "验证码未发送，请先获取验证码！";
                break;
            case "232":
                desc = "用户名已存在！";
                break;
            case "231":
                desc = "注册时出现未知错误！";
                break;
            case "262":
                desc = "此标题已存在！";
                break;
            case "263":
                desc = "此公司名不存在！";
                break;
            case "264":
                desc = "此手机号不存在！";
                break;
            case "234":
                desc = "该用户名已存在！";
                break;


        }
         result.code = code;
         result.desc = desc;
         result.isSuccess = isSuccess;

        return result;
    }

    public static class StatusResult {
         public boolean isSuccess;
         public String code;
         public String desc;
    }

}

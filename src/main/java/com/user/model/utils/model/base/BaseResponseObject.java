package com.user.model.utils.model.base;

// Response envelope: code "200" = success; subclasses add their own data.
public class BaseResponseObject {
    private String code;
    private String msg;
}

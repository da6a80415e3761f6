/*
 * Minimal policy response with public fields. Of the nested obj it keeps only privContent, and the
 * three constants are codes to compare with code.
 */
package com.solvavik.lveki.entity;

public class PolicyModel {


    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }

}

/*
 * Holds three term arrays; PhoneAuthManager reads indexes 0 and 1 of each.
 */
package app.phoneauth;

/**
 * 协议链接
 */
public class AgreementLinks {
    public String[] operatorTerms;
    public String[] privacyTerms;
    public String[] serviceTerms;
}

// Stand-in for the payment SDK's RSA signer: without a merchant key there is nothing to sign with,
// so the signature is empty.
package com.elledor.easytour.pay;

public class SignUtil {

	public static String sign(String content, String privateKey) {
		return "";
	}
}

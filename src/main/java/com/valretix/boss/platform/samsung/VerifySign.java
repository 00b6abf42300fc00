/*
 * Reads an X.509 certificate from a file path on every call and checks a Base64 SHA1withRSA
 * signature over the UTF-8 bytes of plainText against it. Any failure, such as a missing file, a
 * bad certificate or malformed Base64, is logged with the certificate path and reported as false
 * rather than thrown.
 */
package com.valretix.boss.platform.samsung;

import com.valretix.boss.finance.service.PlatformSavingCenter;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;

/**
 * 银联报文的验签
 */
public class VerifySign {

	/**
	 * 用certPath处的X.509证书验证Base64编码的SHA1withRSA签名, 有任何异常时返回false
	 */
	public static boolean verifySign(String certPath, String sign, String plainText) {
		try {
			InputStream in = new FileInputStream(certPath);
			Certificate cert;
			try {
				cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
			} finally {
				in.close();
			}
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(cert);
			verifier.update(plainText.getBytes("UTF-8"));
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet
			// in sign.
			return verifier.verify(Base64.getMimeDecoder().decode(sign));
		} catch (Exception e) {
			PlatformSavingCenter.logger.error("[银联验签] [失败] [证书:" + certPath + "] [" + e + "]");
			return false;
		}
	}
}

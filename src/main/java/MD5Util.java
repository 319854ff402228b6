/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as uppercase hex.
 */
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5签名工具类
 */
public class MD5Util {
    
    /**
     * 计算字符串UTF-8字节的MD5摘要，返回32位大写十六进制字符串
     */
    public static String getMD5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the value non-negative, and %032X zero-pads digests whose leading bytes
        // are zero.
        return String.format("%032X", new BigInteger(1, digest));
    }
}

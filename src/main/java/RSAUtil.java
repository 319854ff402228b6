/*
 * Encrypts text with an RSA public key and decrypts it with the matching private key. Both methods
 * build a key from Base64 key text and pass the bytes through doFinalInBlocks, which runs one
 * doFinal per chunk and concatenates the results. Ciphertext is Base64-encoded twice, and decrypt
 * strips both layers before decrypting.
 */
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;

/**
 * RSA加密解密工具类
 * 密文为RSA/ECB/PKCS1Padding分段加密结果，经两次Base64编码
 */
public class RSAUtil {
    
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    
    // PKCS#1 v1.5填充占用的字节数
    private static final int PADDING_LENGTH = 11;
    
    /**
     * 用公钥(Base64编码的X.509格式)加密，返回两次Base64编码的密文
     */
    public static String encrypt(String plainText, String publicKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(
            new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        // Plaintext chunks leave room for the 11 bytes of PKCS#1 padding.
        byte[] encrypted = doFinalInBlocks(Cipher.ENCRYPT_MODE, key,
            plainText.getBytes(StandardCharsets.UTF_8), PADDING_LENGTH);
        String base64 = Base64.getEncoder().encodeToString(encrypted);
        return Base64.getEncoder().encodeToString(base64.getBytes(StandardCharsets.UTF_8));
    }
    
    /**
     * 用私钥(Base64编码的PKCS#8格式)解密两次Base64编码的密文
     */
    public static String decrypt(String cipherText, String privateKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePrivate(
            new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
        byte[] encrypted = Base64.getDecoder().decode(Base64.getDecoder().decode(cipherText));
        // With padding 0, each chunk is exactly one modulus-length block, matching how encryption
        // emits one full block per chunk.
        return new String(doFinalInBlocks(Cipher.DECRYPT_MODE, key, encrypted, 0),
            StandardCharsets.UTF_8);
    }
    
    /**
     * 按密钥长度分段加密或解密，各段结果依次拼接
     */
    private static byte[] doFinalInBlocks(int mode, Key key, byte[] data, int padding)
            throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // Modulus length is rounded up to bytes, then the padding is subtracted: for 1024 bits,
        // (1024+7)/8 - 11 = 117 when encrypting and 128 when decrypting.
        int blockSize = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - padding;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data skips the loop and yields an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // doFinal resets the cipher after each call, so one init serves every chunk.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}

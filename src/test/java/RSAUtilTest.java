/*
 * Round-trips a long text through RSAUtil with one 1024-bit key pair shared by the class. It also
 * checks the block count under the two Base64 layers and expects decryption with an unrelated
 * private key to throw.
 */
import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RSAUtil测试类
 */
public class RSAUtilTest {
    
    // 300多个UTF-8字节，需分三段加密
    private static final String TEXT = "{\"MCT_NM\":\"XXX商户\",\"ORDER_ID\":\"order123\"}"
        + new String(new char[50]).replace("\0", "测试");
    
    private static KeyPair keyPair;
    
    @BeforeClass
    public static void generateKeyPair() throws Exception {
        keyPair = newKeyPair();
    }
    
    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits gives a 128-byte modulus, which the block-length assertion relies on.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }
    
    /**
     * Keys are passed as Base64 of getEncoded(), the X.509 and PKCS#8 forms that RSAUtil's key
     * specs parse.
     */
    private static String base64(byte[] key) {
        return Base64.getEncoder().encodeToString(key);
    }
    
    @Test
    public void encryptsInBlocksUnderTwoBase64LayersAndDecryptsBack() throws Exception {
        String ciphertext = RSAUtil.encrypt(TEXT, base64(keyPair.getPublic().getEncoded()));
        byte[] blocks = Base64.getDecoder().decode(Base64.getDecoder().decode(ciphertext));
        // Three chunks of at most 117 bytes each give three 128-byte ciphertext blocks.
        assertEquals(3 * 128, blocks.length);
        assertEquals(TEXT, RSAUtil.decrypt(ciphertext, base64(keyPair.getPrivate().getEncoded())));
    }
    
    @Test(expected = Exception.class)
    public void decryptWithOtherPrivateKeyThrows() throws Exception {
        String ciphertext = RSAUtil.encrypt(TEXT, base64(keyPair.getPublic().getEncoded()));
        // A freshly generated private key does not match the public key used for encryption.
        RSAUtil.decrypt(ciphertext, base64(newKeyPair().getPrivate().getEncoded()));
    }
}

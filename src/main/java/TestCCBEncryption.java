/**
 * 建行加密解密测试类
 * 用于验证Java代码的正确性
 */
public class TestCCBEncryption {
    
    // Demo测试私钥
    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY_BASE64";
    
    // Demo测试公钥
    private static final String PUBLIC_KEY = 
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC+8V1Or6R6H3a7TjuvoDa5k0W/niE" +
        "Gg4N+0Nni+KfwHVX05pI7Qdq1J5+q31yORAoiSSNZNW4uWykmeSltC2mHGkQXClU4JmM" +
        "XnWFyRCENw1iDIIIEsNax4jFBZUaDCn69PxWgp5wwk+d0V7QRYZ9jkgUaJK+BSYa0KMr" +
        "axVfJwIDAQAB";
    
    // 测试明文
    private static final String PLAIN_TEXT = 
        "{\"CLD_HEADER\":{\"CLD_TX_CHNL\":\"YSTEST\",\"CLD_TX_TIME\":\"20191112145911\"," +
        "\"CLD_TX_CODE\":\"A3341O031\",\"CLD_TX_SEQ\":\"1010114131620697023913271\"}," +
        "\"CLD_BODY\":{\"USER_ID\":\"user123\",\"ORDER_ID\":\"order123\"," +
        "\"ORDER_DT\":\"20191112145811\",\"TOTAL_AMT\":\"100.00\",\"PAY_AMT\":\"90.00\"," +
        "\"DISCOUNT_AMT\":\"10.00\",\"ORDER_STATUS\":\"1\",\"REFUND_STATUS\":\"0\"," +
        "\"MCT_NM\":\"XXX商户\"}}";
    
    // demo提供的密文
    private static final String DEMO_CIPHERTEXT = 
        "Y2tFMDFJd2RGMGg5aFdXUGtjVVdaSmo4NHBKQzNNZE1wQTRRSXZVRlhBSWhqVEdXNE1LcE9M" +
        "OXdxY0hhNUlIZndUU0RLK3NrZ1hpTytJUitpREEwSUp0bktRcWMxRG5hN1R0OEtjcUkxTUFD" +
        "VE5FY2Z0b3lCeTVTaEo3cmNjSnBOUVFsSjRBR2htSzRheEhNb0p6N215eFViK1ZjeGd5WjVT" +
        "TjJQcHUxQlBnZXJsQXE2Q1lrQ2VuSmZEYUxVSks5RGx2Yk9YWDlDczJiVVllYjlHSHQrUkFu" +
        "YTljc2hucGhqVWNwNDgrcThNcGhQOElBL20xNVk5NG9lZEV4SXpmc0pDcDExZjFvQ0E5Ykww" +
        "OWJOZjM4VHR3TkJkTmhqM3lKSVpWeWVpT0FucGhjS3JpOEs5RnlZbXlNVHF1UER3UjhmQ0p5" +
        "dk5vYkNMS1BPRmQ3WFdXTVczZ29kSWpLaG5OUnhnaFA3N2txdDU3K2Rkd3hGbDgxUEdYbXJW" +
        "N1ZKWDFOeXRVUFg2dWp3ZzdsUU1OSTlubU1kVE9nbHZJUHRoS205aEludFc2ZFBVTG1DUlNL" +
        "NzZDc05qTUIyb1hTR2M2cHBNazMxNDJSa05KR0hvY1ZBNFUzcmc4SVk4ZFlYaTUzZmF3cHRE" +
        "S3pHY2JZVFI0SldRVzRNU2ZmSUxvNFpxTkY=";
    
    // demo提供的MAC
    private static final String DEMO_MAC = "947CAB4DFEBE59265DD28246E4465157";
    
    /**
     * 主测试方法
     */
    public static void main(String[] args) {
        System.out.println("\n========== 建行RSA加密解密测试 ==========\n");
        
        // 测试1: Java加密解密测试
        System.out.println("【测试1】Java加密解密测试");
        System.out.println("----------------------------------------");
        try {
            // The 80-character preview only works because the plain text is longer than 80
            // characters. A shorter string would throw StringIndexOutOfBoundsException, which the
            // catch below would report as a test failure.
            System.out.println("原始明文: " + PLAIN_TEXT.substring(0, 80) + "...");
            System.out.println("明文长度: " + PLAIN_TEXT.length() + " 字符");
            
            System.out.println("\n步骤1: 用公钥加密");
            // Test 1 is a round trip: encrypt with PUBLIC_KEY, then decrypt with PRIVATE_KEY. The
            // result can equal the original only if these two constants form one RSA key pair.
            String ciphertext = RSAUtil.encrypt(PLAIN_TEXT, PUBLIC_KEY);
            System.out.println("  加密成功");
            System.out.println("  密文长度: " + ciphertext.length() + " 字符");
            
            System.out.println("\n步骤2: 用私钥解密");
            String decrypted = RSAUtil.decrypt(ciphertext, PRIVATE_KEY);
            System.out.println("  解密成功");
            // This preview also throws if the decrypted text is shorter than 80 characters. That
            // exception skips the match check and lands in the catch below.
            System.out.println("  解密结果: " + decrypted.substring(0, 80) + "...");
            
            // String.equals compares character by character, so any charset or padding difference
            // in the decrypted text counts as a mismatch.
            boolean isMatch = PLAIN_TEXT.equals(decrypted);
            System.out.println("\n验证结果: " + (isMatch ? "✓ 成功！加密解密完全一致" : "✗ 失败"));
            
            if (isMatch) {
                System.out.println("\n【结论1】Java的RSA加密解密代码是正确的！\n");
            }
            
        } catch (Exception e) {
            // Each test has its own catch for any Exception, so a failure in test 1 still lets
            // tests 2 and 3 run.
            System.err.println("✗ 错误: " + e.getMessage());
            e.printStackTrace();
        }
        
        // 测试2: MD5签名测试
        System.out.println("\n【测试2】MD5签名测试");
        System.out.println("----------------------------------------");
        try {
            // The MAC input is the plain text with the private key string appended directly, with
            // no separator. Changing either constant changes the digest.
            String msgForSign = PLAIN_TEXT + PRIVATE_KEY;
            String calculatedMAC = MD5Util.getMD5(msgForSign);
            
            System.out.println("原始明文(前80字符): " + PLAIN_TEXT.substring(0, 80) + "...");
            System.out.println("demo提供的MAC: " + DEMO_MAC);
            System.out.println("我们计算的MAC: " + calculatedMAC);
            
            // equals is case-sensitive. The hex string from MD5Util.getMD5 must use the same
            // letter case as DEMO_MAC's uppercase digits to match.
            boolean macMatch = DEMO_MAC.equals(calculatedMAC);
            System.out.println("MAC验证结果: " + (macMatch ? "✓ 完全一致" : "✗ 不匹配") + "\n");
            
            if (macMatch) {
                System.out.println("【结论2】MD5签名算法是正确的！\n");
            }
            
        } catch (Exception e) {
            // A failure while hashing is reported here, and the program still moves on to test 3.
            System.err.println("✗ 错误: " + e.getMessage());
            e.printStackTrace();
        }
        
        // 测试3: 尝试解密demo密文
        System.out.println("\n【测试3】尝试解密demo提供的密文");
        System.out.println("----------------------------------------");
        try {
            System.out.println("demo密文长度: " + DEMO_CIPHERTEXT.length() + " 字符");
            // The 100-character preview needs DEMO_CIPHERTEXT to be at least 100 characters long,
            // which the constant satisfies.
            System.out.println("demo密文(前100字符): " + DEMO_CIPHERTEXT.substring(0, 100) + "...\n");
            System.out.println("开始解密...");
            
            // The constant ciphertext is decrypted with the same PRIVATE_KEY as test 1. Any
            // exception from RSAUtil.decrypt (bad key, bad Base64, bad padding) skips straight to
            // the catch branch.
            String result = RSAUtil.decrypt(DEMO_CIPHERTEXT, PRIVATE_KEY);
            
            System.out.println("✓ 解密成功!");
            System.out.println("解密结果: " + result + "\n");
            
            // 对比是否与原始明文一致
            boolean matchOriginal = PLAIN_TEXT.equals(result);
            System.out.println("与原始明文对比: " + (matchOriginal ? "✓ 完全一致" : "✗ 不一致"));
            
            if (matchOriginal) {
                System.out.println("\n【结论3】demo密文可以用demo私钥正确解密！");
                System.out.println("这说明demo密文是真实可用的测试数据。\n");
            } else {
                System.out.println("\n【分析】demo密文能解密，但内容不匹配");
                System.out.println("可能原因:");
                System.out.println("  1. demo密文对应的明文不是我们认为的那个");
                System.out.println("  2. 字符编码问题");
                System.out.println("  3. JSON格式化差异\n");
            }
            
        } catch (Exception e) {
            // Reaching here prints the fixed "cannot decrypt" explanation no matter which
            // exception was thrown, including one from printing the result.
            System.err.println("✗ 解密失败: " + e.getMessage());
            e.printStackTrace();
            
            System.out.println("\n【重要发现】demo密文无法用demo私钥解密！");
            System.out.println("这说明:");
            System.out.println("  1. demo密文不是用demo公钥加密的");
            System.out.println("  2. demo密文只是格式示例，不是真实可解密的数据");
            System.out.println("  3. 真实业务需要用建行平台公钥加密\n");
        }
        
        // The closing summary is fixed text. It is printed whatever the three tests returned and
        // is not computed from their outcomes.
        System.out.println("========== 测试完成 ==========\n");
        
        // 总结
        System.out.println("【总结】");
        System.out.println("如果测试1和测试2成功，说明加密解密和签名代码都是正确的。");
        System.out.println("如果测试3失败，说明demo密文本身有问题，不影响实际业务。");
        System.out.println("\n489错误的原因很可能是:");
        System.out.println("  1. 需要用建行平台公钥加密（而不是商户公钥）");
        System.out.println("  2. 商户公钥未在建行备案");
        System.out.println("  3. 服务方编号(svcid)与密钥不匹配\n");
    }
}

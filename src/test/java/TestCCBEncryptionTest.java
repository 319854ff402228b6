/*
 * Runs TestCCBEncryption.main with standard output captured as UTF-8, then checks the printed text
 * for expected markers.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * 按原样运行TestCCBEncryption，检查三项测试的输出
 */
public class TestCCBEncryptionTest {
    
    @Test
    public void mainRunsAllThreeChecks() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            TestCCBEncryption.main(new String[0]);
        } finally {
            // Restoring System.out in finally keeps a failing main from leaving output redirected
            // for later tests.
            System.setOut(original);
        }
        String output = buffer.toString("UTF-8");
        // Each assertion's message is the full output, so a failure shows what was printed.
        assertTrue(output, output.contains("加密成功\n  密文长度: 684 字符"));
        assertTrue(output, Pattern.compile("我们计算的MAC: [0-9A-F]{32}\n").matcher(output).find());
        assertTrue(output, output.contains("【重要发现】"));
        assertTrue(output, output.contains("测试完成"));
    }
}

/*
 * Speaks text aloud by launching an operating-system speech process from one lazily created
 * instance. getInstance creates the instance once, using double-checked locking on the volatile
 * field. The constructor starts a single daemon worker thread, so pending work never keeps the JVM
 * alive. play queues each launch on that worker. shutdown stops it with shutdownNow and leaves the
 * instance in place, so getInstance keeps returning it, and later play calls make the executor
 * throw RejectedExecutionException.
 */
package com.seldara.better_soul_stone.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTSUtil {
    private static volatile TTSUtil instance;
    
    private final ExecutorService ttsExecutor;

    private TTSUtil() {
        this.ttsExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Better-SoulStone-NativeTTS-Thread");
            t.setDaemon(true);
            return t;
        });
        
        System.out.println("[Better Soul Stone] Native System TTS Bridge loaded successfully.");
    }

    public static TTSUtil getInstance() {
        if (instance == null) {
            synchronized (TTSUtil.class) {
                if (instance == null) {
                    instance = new TTSUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 使用标准系统语音通道播报
     */
    public void play(String text) {
        // Only launching is queued. start() does not wait, so speech processes can overlap. They
        // share the game's standard streams, so no pipe is left open. Every failure, including
        // null text, is caught and logged.
        ttsExecutor.execute(() -> {
            try {
                // os.name is lowercased so the check below matches Windows names in any case;
                // every other system goes to the say branch.
                String os = System.getProperty("os.name").toLowerCase();
                
                // The text is Base64-encoded as UTF-8 and decoded inside PowerShell, so quotes or
                // other characters in it cannot end the single-quoted literal.
                if (os.contains("win")) {
                    // 使用 PowerShell 调用 Windows SAPI 语音引擎
                    String script = "$speech = New-Object -ComObject SAPI.SpVoice; " +
                            "$speech.Speak([System.Text.Encoding]::UTF8.GetString([System.Convert]::FromBase64String('" + 
                            Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "')))";
                    
                    // The whole script is then Base64-encoded as UTF-16LE, the form that
                    // -EncodedCommand expects, so the script itself needs no shell quoting.
                    String encodedScript = Base64.getEncoder().encodeToString(script.getBytes(StandardCharsets.UTF_16LE));
                    
                    ProcessBuilder pb = new ProcessBuilder("powershell.exe", "-NoProfile", "-NonInteractive", "-EncodedCommand", encodedScript);
                    pb.inheritIO().start();
                    System.out.println("[Better Soul Stone TTS] Windows Native Voice Injected: " + text);
                } else {
                    // The text goes to say as a single argument with no shell in between, so it
                    // needs no escaping; if say is missing, start throws and the catch below logs
                    // it.
                    ProcessBuilder pb = new ProcessBuilder("say", text);
                    pb.inheritIO().start();
                }
                
            } catch (Exception e) {
                System.err.println("[Better Soul Stone TTS] System TTS pipeline crashed.");
                e.printStackTrace();
            }
        });
    }

    /**
     * Interrupts the worker and drops queued launches, but speech processes already started keep
     * running. Any exception from the shutdown is swallowed.
     */
    public void shutdown() {
        try {
            ttsExecutor.shutdownNow();
        } catch (Exception ignored) {
        }
    }
}

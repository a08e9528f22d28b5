/*
 * Wraps a native engine that speaks GTP as a process-wide singleton. Construction copies the
 * weights asset into app storage, starts the engine on that file, then starts a listener thread
 * and sends the default game setup. sendCommand numbers each command, stores its callback under
 * that number and passes the text to the native side. The listener polls the native readline,
 * groups lines into replies, reads the number after '=' or '?', and calls and then drops the
 * matching callback with the raw text and its parsed form, so callbacks run on the listener
 * thread.
 */
package com.alnolin.leelazero;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GtpClient {
    static {
        // This must run before any native method below is called.
        System.loadLibrary("leela_agent");
    }

    public interface ResponseCallback {
        void receivedResponse(String responseContent, AnalyzeResponse ar);
    }

    String TAG = "GtpClient";
    static GtpClient instance;
    /**
     * Next command number. It starts at 1, so the -1 that the listener returns for an unnumbered
     * reply never matches a stored callback.
     */
    private int id = 1;
    private boolean isLoad = true;
    /**
     * Written in sendCommand by the calling thread and read and cleared by the listener thread.
     */
    private ConcurrentHashMap<Integer, ResponseCallback> commandsMap = new ConcurrentHashMap<>();
    private StdoutListener stdoutListener = null;
    private Context context;
    String weightFilename;

    private GtpClient(Context context) {
        this.context = context;
        // copyFile must run first, because it sets weightFilename, which startEngine needs.
        copyFile();

        Log.i(TAG, "startEngine " + weightFilename);
        int ret = startEngine(weightFilename);

        Log.i(TAG, "startEngine ret=" + ret);

        isLoad = true;
        initEngine();
    }

    private void initEngine() {
        if (stdoutListener != null) {
            stdoutListener.interrupt();
        }
        stdoutListener = new StdoutListener();
        stdoutListener.start();

        // These setup commands carry no callback, so their replies are only logged.
        setBoardSize(19);
        clearBoard();
        setTime(0, 3, 1); // 每步3秒
        setKomi(7.5f);
    }

    private void copyFile() {
        try {
            File baseFilePath = context.getDir("leela", 0);
            File weightsFilepath = new File(baseFilePath, "weights.txt.gz");
            weightFilename = weightsFilepath.getAbsolutePath();
            // An existing file is reused as is; a copy gets this name only once it is complete.
            if (weightsFilepath.exists()) {
                return;
            }
            InputStream in = context.getAssets().open("weights.txt.gz.mp3");
            // When available() reports no bytes, nothing is copied and weightFilename still names
            // the absent file.
            if (in.available() <= 0) {
                return;
            }
            File partFilepath = new File(baseFilePath, "weights.txt.gz.part");
            OutputStream out = new FileOutputStream(partFilepath);
            int read = 0;
            byte[] bytes = new byte[65535];
            while ((read = in.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
            partFilepath.setReadable(true);

            in.close();
            out.close();
            partFilepath.renameTo(weightsFilepath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized GtpClient getInstance(Context context) {
        // Only the first caller's Context is kept; later arguments are ignored.
        if (instance == null) {
            instance = new GtpClient(context);
        }
        return instance;
    }


    public void sendCommand(String command) {
        sendCommand(command, null);

    }

    /**
     * 符合GTP协议的格式：id command
     * 将回调存放到 HashMap 对象中
     */
    public synchronized void sendCommand(String command, ResponseCallback callback) {
        if (!isLoad) return;//未加载到lz-model
        StringBuilder cmdBuilder = new StringBuilder(128);

        // The format is "id command"; for example, id 5 and clear_board give "5 clear_board".
        cmdBuilder.append(id);
        cmdBuilder.append(" ");
        cmdBuilder.append(command);
        if (callback != null) {
            // The callback is stored before sending, so the listener can find it even if the reply
            // arrives at once.
            commandsMap.put(id, callback);
        }
        // 自增
        id++;
        // The method is synchronized, so numbers are unique and reach the engine in ascending
        // order.
        sendGTP(cmdBuilder.toString());
        Log.i(TAG, cmdBuilder.toString());

    }

    public void setBoardSize(int size) {
        sendCommand("boardsize " + size);
    }

    public void setTime(int main_time, int byo_yomi, int stones) {
        sendCommand("time_settings " + main_time + " " + byo_yomi + " " + stones);
    }

    public void setKomi(float komi) {
        sendCommand("komi " + komi);
    }

    public void play(String color, String move) {
        sendCommand("play " + color + " " + move);
    }

    public void undo(){
        sendCommand("undo");
    }

    public void genMove(final String color, ResponseCallback callback) {
        // A following reply line starting with '=' also makes the listener flush its buffered
        // output to the waiting callback (see run).
        sendCommand("lz-genmove_analyze " + color + " 100", callback);
        sendCommand("name");
        // get 'name'
    }

    public void analyze(final String color, ResponseCallback callback) {
        sendCommand("lz-analyze " + color + " 100", callback);
        sendCommand("name");
    }

    public void clearBoard() {
        sendCommand("clear_board");
    }

    private class StdoutListener extends Thread {
        private final StringBuilder buffer;

        StdoutListener() {
            buffer = new StringBuilder(1024);
        }

        private boolean isResponseStart(String line) {

            if (line.length() < 1) {
                return false;
            }
            char c = line.charAt(0);

            if (c == '=' || c == '?') {
                return true;
            }
            return false;
        }

        private Integer parseMsgId(String line) {
            // For example, "=12" gives 12, and text without a leading number gives -1.
            String regex = "^[=\\?](\\d+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) {
                return Integer.parseInt(matcher.group(1));
            } else {
                return -1;
            }
        }

        void notifyResponse() {
            // 解析响应，并返回给对应的callback
            Thread.yield();
            // 先获取消息id
            Integer msgId = parseMsgId(buffer.toString());
            // The callback is removed after the call, so each one fires at most once.
            ResponseCallback callback = commandsMap.get(msgId);
            if(callback!=null){
                // The parser returns null for an empty buffer, but an empty buffer yields id -1
                // and no callback.
                callback.receivedResponse(buffer.toString(), AnalyzeResponseParser.parseResponse(buffer.toString()));
                commandsMap.remove(msgId);
            }

            Log.i(TAG, buffer.toString());
            buffer.setLength(0);

        }

        @Override
        public void run() {
            super.run();
            while (!this.isInterrupted()) {
                try {
                    String line = readline();
                    // An empty line is treated as no output yet, so the listener polls again after
                    // 10 ms.
                    if (line.isEmpty()) {
                        Thread.sleep(10);
                        continue;
                    }
                    if (!isResponseStart(line)) {
                        if (!line.trim().equals("")) {
                            Log.e(TAG, "receive invalid response " + line);
                        }
                        buffer.setLength(0);
                        continue;
                    }
                    buffer.append(line);

                    // Collects lines until an empty one; a new '=' or '?' line first flushes the
                    // reply gathered so far.
                    do {
                        line = readline();
                        if (isResponseStart(line)) {
                            notifyResponse();
                        }
                        buffer.append(line);

                    } while (!line.isEmpty());

                    notifyResponse();


                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.i(TAG, Thread.currentThread().getName() + "InterruptedException");
                    // An interrupt during the sleep ends the thread; an interrupt at any other
                    // point is caught by the loop test.
                    break;
                }
            }
        }
    }

    private native int startEngine(String weightsName);

    private native int stopEngine();

    private native int sendGTP(String str);

    private native String readline();
}

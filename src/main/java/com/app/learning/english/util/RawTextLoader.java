/*
 * Reads text resources bundled with the app into strings through a lazily created shared instance.
 * Three methods each open a fixed raw resource and pass its stream to readStream, which decodes it
 * as UTF-8 line by line.
 */
package com.app.learning.english.util;

import android.content.Context;

import com.app.learning.english.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class RawTextLoader {

    private static RawTextLoader  instance;

    public static RawTextLoader getInstance(){
        if (instance == null ){
            synchronized (RawTextLoader.class){
                if (instance == null){
                    instance = new RawTextLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Each call opens and reads the resource again; nothing is cached between calls.
     */
    public String readProducts(Context context){
       return readStream(context.getResources().openRawResource(R.raw.p));
    }
    public String readLanguageConfig(Context context){
        return readStream(context.getResources().openRawResource(R.raw.safe));
    }
    public String readCommunities(Context context){
        return readStream(context.getResources().openRawResource(R.raw.c));
    }

    /**
     * Lines are rejoined with \n, so "a\r\nb" becomes "a\nb\n" and an empty stream gives "". An
     * IOException stops reading and returns what was read so far. The stream is closed at the end.
     */
    public String readStream(InputStream is){
        // Every Java platform supports UTF-8, so in practice this constructor does not throw.
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuffer buffer = new StringBuffer("");
        String line;
        // Closing the BufferedReader also closes the InputStreamReader it wraps and the resource
        // stream under that.
        try (BufferedReader bufferedReader = new BufferedReader(reader)) {
            // readLine drops the \n, \r or \r\n ending, so each line gets exactly one \n added,
            // and a last line with no ending, such as "x", still becomes "x\n".
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}

/*
 * Reads a URL's advertised content length once, at construction, then copies the body into a file
 * through NIO channels and fails if fewer bytes arrived. Each download call opens a new stream.
 */
package com.cyvivia.batmodinstallermodified;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public class Downloader {
    
    private URL url;
    /**
     * Content length from the constructor's probe; -1 when the server sends none or it exceeds int
     * range.
     */
    private int fileSize;
    
    public Downloader(String website) throws Exception {
        
        url = new URL(website);
        
        URLConnection urlConnection = url.openConnection();
        
        fileSize = urlConnection.getContentLength();
        
        if (urlConnection instanceof HttpURLConnection)
            ((HttpURLConnection) urlConnection).disconnect();
        
    }
    
    public void download(File outputFile) throws Exception {
        
        try (ReadableByteChannel readableByteChannel = Channels.newChannel(url.openStream());
             FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
            
            FileChannel fileChannel = fileOutputStream.getChannel();
            
            fileChannel.transferFrom(readableByteChannel, 0, Long.MAX_VALUE);
            
            // With fileSize at -1 this test is never true, so a download of unknown length is
            // accepted at any size.
            if (fileChannel.size() < fileSize)
                throw new EOFException("Download cut short: " + url);
            
        }
        
    }
    
    public int getFileSize() {
        
        return fileSize;
        
    }
    
}

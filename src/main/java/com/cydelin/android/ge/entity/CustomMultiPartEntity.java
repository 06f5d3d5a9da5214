/*
 * Extends the Apache mime MultipartEntity so that writing the body reports upload progress.
 * writeTo wraps the target stream in a CountingOutputStream, which updates the ProgressInfo passed
 * to the constructor. Each constructor mirrors a parent constructor and adds that info object.
 */
package com.cydelin.android.ge.entity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultiPartEntity extends MultipartEntity {
	
     /**
      * Package-private so CountingOutputStream can update it while the body is written.
      */
     ProgressInfo info;
     
     public CustomMultiPartEntity(ProgressInfo info){
    	 this.info=info;
     }
     
     public CustomMultiPartEntity(HttpMultipartMode mode,ProgressInfo info) {
          super(mode);
          this.info=info;
     }

     public CustomMultiPartEntity(final HttpMultipartMode mode,final String boundary, final Charset charset,ProgressInfo info) {
         super(mode, boundary, charset);
         this.info=info;
     }

       
     /**
      * Wraps the stream anew on each call, so writing the same entity twice counts from zero both
      * times.
      */
     @Override
     public void writeTo(OutputStream outstream) throws IOException {
          super.writeTo(new CountingOutputStream(this,outstream));
     }

}

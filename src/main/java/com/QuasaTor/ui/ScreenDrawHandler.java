/*
 * Runs the drawing loop for QuasaTorActivity on the handler's thread. Only messages of kind 0 are
 * handled. Each one also plays a sound and vibrates, and it queues the next message while the
 * activity's touching flag stays set.
 */
package com.QuasaTor.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ScreenDrawHandler extends Handler
{
	final QuasaTorActivity activity;

	ScreenDrawHandler(QuasaTorActivity activity) {
		this.activity = activity;
	}

	// Draws a random crack bitmap at a random spot and repeats while the screen is touched
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				
					activity.playSound();
					
					// nextInt throws if the bitmap list is empty, so at least one bitmap must be
					// loaded first.
					int bmpIndex = this.activity.random.nextInt(this.activity.bitmaps.size());
					Bitmap bitmap = this.activity.bitmaps.get(bmpIndex);
					// The offset is a random value below the touch coordinate, truncated, so with
					// touchX 400 left lies in 0..399.
					float left = (int)(Math.random() * this.activity.touchX);
					float top = (int)(Math.random() * this.activity.touchY);
					this.activity.canvas.drawBitmap(bitmap, left, top, null);
					this.activity.imageView.setImageBitmap(this.activity.screenBitmap);
					this.activity.vibrate();
					if (this.activity.touching) {
						Message msgNext = new Message();
						msgNext.what = 0;
						// This goes through the activity's handler, so clearing touching ends the
						// chain after this draw.
						this.activity.handler.sendMessageDelayed(msgNext, 300L);
					}
					break;
			}

	}
}

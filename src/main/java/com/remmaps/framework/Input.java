package com.remmaps.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and key presses on the UI thread and hands them to the GL thread.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {
	/**
	 * The listeners fill the buffers on the UI thread and the getters empty them on the GL thread,
	 * all under this object's lock.
	 */
	final List<TouchEvent> touchBuffer = new ArrayList<>(), touchEvents = new ArrayList<>();
	final List<KeyEvent> keyBuffer = new ArrayList<>(), keyEvents = new ArrayList<>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public synchronized boolean onTouch(View view, MotionEvent event) {
		int type;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			type = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 2;
			break;
		// Up, cancel and the extra-pointer actions all count as up (1).
		default:
			type = 1;
		}
		touchBuffer.add(new TouchEvent(type, (int) event.getX(), (int) event.getY()));
		// Taking the down keeps the rest of the gesture coming to this view.
		return true;
	}

	// The keys are passed on too, so that back still closes the game.
	@Override
	public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			keyBuffer.add(event);
		}
		return false;
	}

	// The events received since the last call
	public synchronized List<TouchEvent> getTouchEvents() {
		return handOver(touchBuffer, touchEvents);
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		return handOver(keyBuffer, keyEvents);
	}

	/**
	 * The returned list is reused and cleared on the next call, so use it before asking again.
	 */
	private static <T> List<T> handOver(List<T> buffer, List<T> events) {
		events.clear();
		events.addAll(buffer);
		buffer.clear();
		return events;
	}
}

/*
 * Undo and redo history of bitmaps, each keyed by a timestamped .png path under external storage.
 * push caches a bitmap through ImageLoader, appends its File to undoStack and clears redoStack.
 * undo moves the newest entry to redoStack and returns the one beneath it, and redo moves it back.
 * The bottom undo entry is never moved, so undo always has an image to return.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UndoHistory {

	private List redoStack;
	ImageLoader store;

	private List undoStack;

	public UndoHistory( Context context) {
		this.redoStack = new ArrayList();
		this.undoStack = new ArrayList();
		this.store = new ImageLoader(context);
	}

	public Bitmap undo() {

		Bitmap undo = null;

		// With one entry, undo returns it again and moves nothing; with none, get(0) throws, so
		// push must run first.
		if (undoStack.size() > 1) {
			redoStack.add(undoStack.get(undoStack.size() - 1));
			undoStack.remove(undoStack.size() - 1);

			undo = store.getBitmap(((File) undoStack.get(undoStack.size() - 1))
					.getPath());
		} else {
			undo = store.getBitmap(((File) undoStack.get(0)).getPath());
		}

		return undo;
	}

	public void clear(Context context) {
		for (int i = 0; i < redoStack.size(); i++) {
			((File) redoStack.get(i)).delete();
		}

		for (int i = 0; i < undoStack.size(); i++) {
			((File) undoStack.get(i)).delete();
		}
		
		store.clearCache();
	}

	public void push(Bitmap bitmap) {

		String path = Environment.getExternalStorageDirectory().toString()
				+ File.separatorChar + System.currentTimeMillis() + ".png";

		redoStack.clear();

		// For example, with four entries a push drops the oldest cache entry and appends the new
		// one, which leaves four.
		if (undoStack.size() > 3) {
			store.removeCache(((File) undoStack.get(0)).getPath());
			undoStack.remove(0);
		}
		store.putCache(path, bitmap);
		undoStack.add(new File(path));
		
	}

	public Bitmap redo() {

		Bitmap redo = null;

		if (redoStack.size() > 0) {
			undoStack.add(redoStack.get(redoStack.size() - 1));
			redoStack.remove(redoStack.size() - 1);
			redo = store.getBitmap(((File) undoStack.get(undoStack.size() - 1))
					.getPath());
		} else {
			// With nothing to redo, the current top of undoStack is returned.
			redo = store.getBitmap(((File) undoStack.get(undoStack.size() - 1))
					.getPath());
		}

		return redo;
	}

	public boolean canRedo() {
		return redoStack.size() > 0;
	}

	public boolean canUndo() {
		// More than one entry is needed, because undo never removes the bottom one.
		return undoStack.size() > 1;
	}

}

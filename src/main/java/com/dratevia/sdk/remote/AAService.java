/*
 * Media browser service that forwards root and child lookups to a BrowseSession held in the base
 * class's sessionReference. onCreate hands this instance to the application through reflection,
 * and ServiceBinder lets bound clients reach it. ResultCallback adapts the session's asynchronous
 * children callback to the browser Result.
 */
package com.dratevia.sdk.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import browse.BrowseSession;

import media.BrowserService;

import service.BrowserServiceBase;
import service.ChildrenCallback;

import support.Logger;
import support.Reflection;

public class AAService extends BrowserServiceBase {

	@Override
	public IBinder createBinder() {
		return new ServiceBinder(this);
	}

	/**
	 * Binder that hands out the service instance it was created for.
	 */
	public static class ServiceBinder extends Binder {

		public final AAService service;

		public ServiceBinder(AAService aaService) {
			service = aaService;
		}

		public AAService getService() {
			return service;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs after super.onCreate(), so the application receives an already initialised service
		// through its setRadioService method.
		Reflection.invokeMethod(getApplication(), "setRadioService", this);
	}

	@Override
	public BrowserService.BrowserRoot onGetRoot(final String parentMediaId, final int page, final Bundle extras) {
		final BrowseSession session = (BrowseSession) sessionReference.get();
		try {
			return session.getRoot(parentMediaId, page, extras);
		} catch (NullPointerException e) {
			// no session available yet
			return null;
		}
	}

	@Override
	public void onLoadChildren(final String mediaId, final BrowserService.Result result) {

		final BrowseSession session = (BrowseSession) sessionReference.get();
		if (session != null) {
			// Wrapping the Result lets the session deliver children or report an error later,
			// without this method blocking.
			session.loadChildren(mediaId, new ResultCallback(result));
		} else {
			Logger.getInstance().error("sending empty result");
			// An empty list still completes the request, so the client gets an answer even with no
			// session.
			result.sendResult(new ArrayList<>(0));
		}
	}

	public static class ResultCallback implements ChildrenCallback {

		public final BrowserService.Result listener;
		public boolean notified;

		public ResultCallback(BrowserService.Result result) {
			listener = result;
		}

		@Override
		public void onChildren(final List mediaItems) {
			// A null list from the session becomes an empty list, so sendResult never receives
			// null from here.
			listener.sendResult(mediaItems == null ? new ArrayList<>(0) : mediaItems);
		}

		@Override
		public void onStateChanged(final boolean error) {
			// The notified flag limits detach to one call, on the first error; later errors and
			// non-error state changes do nothing.
			if (error && !notified) {
				notified = true;
				listener.detach();
			}
		}
	}
}

/*
 * Runs a small observer list: attach and detach change it, and exit calls update on every observer
 * attached when exit began.
 */
package com.fennoria.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the live activities as observers; exit notifies every one of them. An activity detaches
 * itself while it is notified, so exit walks a copy of the list.
 */
public class Subject {

	public interface Observer {
		void update(Subject subject);
	}

	private List<Observer> observers = new ArrayList<Observer>();

	public void attach(Observer observer) {
		observers.add(observer);
	}

	public void detach(Observer observer) {
		observers.remove(observer);
	}

	public void exit() {
		// Because the loop walks a copy, an observer attached during exit waits for the next exit,
		// and one detached by another's update is still notified.
		for (Observer observer : new ArrayList<Observer>(observers)) {
			observer.update(this);
		}
	}
}

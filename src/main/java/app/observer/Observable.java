/*
 * Keeps a synchronized list of listeners that rejects null and ignores duplicates. notifyObservers
 * copies the list under the lock and calls listeners outside it, newest first, so a listener may
 * add or remove observers during a notification. notifyUnchanged passes null params.
 */
package app.observer;

import java.util.ArrayList;

public class Observable {
    private final ArrayList<Listener> observers = new ArrayList<>();

    public synchronized void addObserver(Listener observer) {
        if (observer == null) {
            throw new NullPointerException();
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(Listener observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Object params) {
        Listener[] arrLocal;
        synchronized (this) {
            arrLocal = observers.toArray(new Listener[observers.size()]);
        }
        for (int i = arrLocal.length - 1; i >= 0; i--) {
            arrLocal[i].onChanged(this, params);
        }
    }

    public void notifyUnchanged() {
        this.notifyObservers(null);
    }
}

/*
 * Keeps a registry of INotifyListLayout observers and sends a position index to each in the order
 * they were added. The registry is static, so all instances share it; null observers and ones
 * already registered are ignored on add.
 */
package com.bellalor.jiaoyijie.activity.events;

import java.util.Vector;

public class ObserbleListLayout {
	
	private static Vector<INotifyListLayout> obs = new Vector<INotifyListLayout>();

    public synchronized void addObserver(INotifyListLayout o) {  
        if (o != null && !obs.contains(o)) {  
            obs.addElement(o);  
        }  
    }  
    public synchronized void deleteObserver(INotifyListLayout o) {  
        if (obs.contains(o)) {  
            obs.removeElement(o);  
        }  
    }  
    public synchronized void notifyObservers(int index) {   
        for (INotifyListLayout o : obs) {  
            o.notifyLayout(index);  
        }  
    }  
    

}

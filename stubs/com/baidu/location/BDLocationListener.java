// Stand-in for Baidu location's BDLocationListener (not on Maven Central): receives each fix.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

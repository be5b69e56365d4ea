package io.lanrara.common.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Addresses of this host; null when unknown (e.g. no network interface with a MAC).
 */
public class IpAddressUtil {

    public static String getHostAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The MAC of the interface holding the host address, else of the first interface that has one, as "AA-BB-..".
     */
    public static String getMacAddress() {
        try {
            NetworkInterface local = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            byte[] mac = local == null ? null : local.getHardwareAddress();
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (mac == null || mac.length == 0) {
                    mac = ni.isLoopback() ? null : ni.getHardwareAddress();
                }
            }
            if (mac == null || mac.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : "-").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

}

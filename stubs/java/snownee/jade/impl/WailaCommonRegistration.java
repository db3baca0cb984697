// Stand-in for Jade's common registration: the one handed to every plugin's register.
package snownee.jade.impl;

import snownee.jade.api.IWailaCommonRegistration;

public final class WailaCommonRegistration implements IWailaCommonRegistration {
    public static final WailaCommonRegistration INSTANCE = new WailaCommonRegistration();
}

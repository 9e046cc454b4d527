/*
 * Assigns a DeadBoltConfigTool to an AboutLockFragment's deadBoltConfigTool field and does nothing
 * else.
 */
package com.evvelix.home.mlhome.fragment;

import tools.DeadBoltConfigTool;

public final class AboutLockFragment_MembersInjector {
    public static void injectDeadBoltConfigTool(AboutLockFragment aboutLockFragment, DeadBoltConfigTool deadBoltConfigTool) {
        aboutLockFragment.deadBoltConfigTool = deadBoltConfigTool;
    }
}

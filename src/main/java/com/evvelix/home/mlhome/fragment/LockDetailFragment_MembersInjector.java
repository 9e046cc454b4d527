/*
 * Assigns a DeadBoltConfigTool to a LockDetailFragment's deadBoltConfigTool field and does nothing
 * more.
 */
package com.evvelix.home.mlhome.fragment;

import tools.DeadBoltConfigTool;

public final class LockDetailFragment_MembersInjector {
    public static void injectDeadBoltConfigTool(LockDetailFragment lockDetailFragment, DeadBoltConfigTool deadBoltConfigTool) {
        lockDetailFragment.deadBoltConfigTool = deadBoltConfigTool;
    }
}

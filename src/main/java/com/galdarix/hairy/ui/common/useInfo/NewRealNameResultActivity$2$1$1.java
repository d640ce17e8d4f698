package com.galdarix.hairy.ui.common.useInfo;

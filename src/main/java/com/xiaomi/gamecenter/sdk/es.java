package com.xiaomi.gamecenter.sdk;

import androidx.databinding.DataBindingComponent;

/** The data-binding component type the binding classes take. */
public interface es extends DataBindingComponent {
}

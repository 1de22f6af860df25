package com.zaltenex.edu.components.goods;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The goods the teacher offers during class.
 */
public class GoodsComponent extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Goods;
    }
}

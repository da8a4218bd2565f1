package com.syralor.nearme.modules.common.region

import com.google.gson.reflect.TypeToken
import com.syralor.nearme.dataprovider.RegionModel
import java.util.ArrayList

// Gson type token for a list of regions
class RegionListType : TypeToken<ArrayList<RegionModel>>()

package com.ixtaren.api

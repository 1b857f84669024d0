{
 "images": [
  {
   "startdate": "20240318",
   "fullstartdate": "202403181600",
   "enddate": "20240319",
   "url": "/th?id=OHR.SpringMeadow_ZH-CN0000000000_1920x1080.jpg&rf=LaDigue_1920x1080.jpg&pid=hp",
   "urlbase": "/th?id=OHR.SpringMeadow_ZH-CN0000000000",
   "copyright": "春天的草地",
   "title": "春天来了"
  }
 ]
}
